/*
 * Counts votes per star level for one code and derives the weighted star total, the vote count and
 * the mean rating.
 */
package com.garvero.airport.common

data class Ratings(var iata:String=""){
    var fiveStarCount: Int = 0
    var fourStarCount: Int = 0
    var threeStarCount: Int = 0
    var twoStarCount: Int = 0
    var oneStarCount: Int = 0

    fun avgRating() : Float
    {
        // A zero star total returns 0 instead of dividing; e.g. two five-star votes and one
        // three-star vote give 13 / 3 ≈ 4.33.
        return if(totalStars()==0) 0f else totalStars().toFloat() / totalVotes()
    }

    fun totalStars() : Int
    {
        return oneStarCount + (twoStarCount * 2) + (threeStarCount * 3) + (fourStarCount * 4) + (fiveStarCount * 5)
    }

    fun totalVotes() : Int
    {
        return oneStarCount + twoStarCount + threeStarCount + fourStarCount + fiveStarCount
    }
}
