/*
 * Mutable holder for one flight's departure, arrival, airline and status fields. Only scheduleType
 * is a constructor property, so equals, hashCode and copy ignore every other field, and two
 * schedules with the same type compare equal.
 */
package com.garvero.airport.common

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

data class FlightSchedule(var scheduleType: String = "") {
	var depIata: String = ""
	var depTitle: String = ""
	var depTerminal: String = ""
	var depGate: String = ""
	/**
	 * Scheduled and estimated times are nullable LocalDateTime, while actual times stay plain
	 * strings.
	 */
	var depScheduled: LocalDateTime? = null
	var depEstimated: LocalDateTime? = null
	var depActual: String = ""
	/**
	 * The zoned departure time is kept apart from the local ones and stays null until set.
	 */
	var depZonedTime: ZonedDateTime? = null
	/**
	 * Reading depCity or arrCity before it is assigned throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var depCity: City

	var depEstRunway: String = ""
	var depActualRunway: String = ""

	var arrIata: String = ""
	var arrTitle: String = ""
	var arrTerminal: String = ""
	var arrGate: String = ""
	var arrBaggage: String = ""
	var arrScheduled: LocalDateTime? = null
	var arrEstimated: LocalDateTime? = null
	var arrActual: String = ""
	var arrEstRunway: String = ""
	var arrActualRunway: String = ""
	var arrZonedTime: ZonedDateTime? = null
	lateinit var arrCity: City

	var airlineName: String = ""
	var airlineIata: String = ""
	var airlineNumber: String = ""
	var airlineIataNumber: String = ""

	var extra_days: Int = 0

	var durationInMinutes: Int = 0
	var isSection: Boolean = false
	var sectionTitle: String = ""
	var lastUpdated: LocalDateTime? = null
	var status : String = ""
}
