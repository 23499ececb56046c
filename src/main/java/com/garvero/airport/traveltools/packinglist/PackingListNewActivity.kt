/*
 * Collects a trip name, start and end dates and a packing template, then stores a new packing list
 * through DatabaseHandler. onCreate loads the template names, picks the first one as the default
 * and sets both dates a week apart. Click listeners lead to the date pickers, the template
 * chooser, cancel and save. The chooser's result callback writes into selectedTemplate, so
 * onCreate must assign it before any result comes back. Saving checks the name and the date order,
 * inserts the row, sends a background URL request and finishes with RESULT_OK.
 */
package com.garvero.airport.traveltools.packinglist

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import com.garvero.airport.R
import com.garvero.airport.activities.AutocompleteActivity
import com.garvero.airport.common.AutoCompleteType
import com.garvero.airport.common.PackingListTemplateName
import com.garvero.airport.common.alert
import com.garvero.airport.common.hideKeyboard
import com.garvero.airport.common.makeLogNewPackingList
import com.garvero.airport.common.okButton
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.ActivityPackingListNewBinding
import java.net.URL
import java.util.Calendar
import org.jetbrains.anko.doAsync
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class PackingListNewActivity : AppCompatActivity() {

    private lateinit var db: DatabaseHandler
    lateinit var plNewStartDate: LocalDate
    lateinit var plNewEndDate: LocalDate
    var templateNames: ArrayList<PackingListTemplateName> =
        ArrayList()
    lateinit var selectedTemplate: PackingListTemplateName
    val plNewDateFormat = DateTimeFormatter.ofPattern("EEEE, MMM dd")

    private val selectTemplate =
        registerForActivityResult(StartActivityForResult())
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the returned Intent is dereferenced with !!, and a missing extra
                // falls back to an empty string.
                val templateID = if (result.data!!.hasExtra("templateID")) {
                    result.data!!.extras!!.getString("templateID", "")
                } else ""
                val templateTitle = if (result.data!!.hasExtra("title")) {
                    result.data!!.extras!!.getString("title", "")
                } else ""
                // This changes the existing selectedTemplate object in place. Because it is the
                // same reference taken from templateNames.first(), that entry in templateNames
                // changes too.
                selectedTemplate.templateID =templateID
                selectedTemplate.title = templateTitle
                binder.selectedTemplate.text = selectedTemplate.title
            }

        }

    private var _binder: ActivityPackingListNewBinding? = null
    /**
     * Throws if it is read while _binder is still null, before onCreate has inflated the layout.
     */
    private val binder get() = _binder!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binder = ActivityPackingListNewBinding.inflate(layoutInflater)
        setContentView(binder.root)

        //Set up default dates for the packing list = today + seven days
        db = DatabaseHandler(this)
        templateNames = db.getTemplateNames()
        // first() throws NoSuchElementException when getTemplateNames returns an empty list, so at
        // least one template must exist.
        selectedTemplate = templateNames.first()
        binder.selectedTemplate.text = selectedTemplate.title
        // Despite the comment above, the start is seven days from today and the end is seven days
        // after the start. For example, if today is day 0, the list runs from day 7 to day 14.
        plNewStartDate = LocalDate.now().plusDays(7)
        plNewEndDate = plNewStartDate.plusDays(7)
        binder.plNewTxtStartdate.text = plNewDateFormat.format(plNewStartDate)
        binder.plNewTxtEndDate.text = plNewDateFormat.format(plNewEndDate)

        //Set listeners for the buttons and touchable areas
        binder.plNewCancel.setOnClickListener {
            hideKeyboard()
            cancelNewList()
        }

        binder.plNewRowStartDate.setOnClickListener {
            hideKeyboard()
            showStartDatePicker()
        }

        binder.plNewRowEndDate.setOnClickListener {
            hideKeyboard()
            showEndDatePicker()
        }

        binder.plNewSaveBtn.setOnClickListener {
            hideKeyboard()
            saveNewList()
        }
        binder.plNewRow4.setOnClickListener {
            hideKeyboard()
            val intent = Intent(this, AutocompleteActivity::class.java)
            intent.putExtra("type", AutoCompleteType.PACKINGTEMPLATE)
            // If no activity can handle the intent, the failure is ignored and the default
            // template stays selected.
            try {selectTemplate.launch(intent)}
            catch (e: ActivityNotFoundException) {}
        }
    }

    private fun cancelNewList() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun showStartDatePicker() {
        val startYear: Int = plNewStartDate.year
        // LocalDate months run 1–12 while DatePickerDialog uses 0–11, hence the -1 here and the +1
        // in the callback. For example, March is monthValue 3 and picker month 2.
        val startMonth: Int = plNewStartDate.monthValue - 1
        val startDay: Int = plNewStartDate.dayOfMonth
        // Only the start date changes here. The end date is not adjusted, so a start later than
        // the end is caught only in saveNewList.
        val startDatePickerDialog = DatePickerDialog(
            this,
            { _, chosenYear, chosenMonth, chosenDay ->
                plNewStartDate = LocalDate.of(chosenYear, chosenMonth + 1, chosenDay)
                binder.plNewTxtStartdate.text = plNewDateFormat.format(plNewStartDate)
            }, startYear, startMonth, startDay
        )
        //plNewStartDate cannot be before today
        startDatePickerDialog.datePicker.minDate = Instant.now().toEpochMilli()
        startDatePickerDialog.show()
    }

    private fun showEndDatePicker() {
        val endYear = plNewEndDate.year
        val endMonth = plNewEndDate.monthValue - 1
        val endDay = plNewEndDate.dayOfMonth
        val endDatePickerDialog = DatePickerDialog(
            this,
            { _, chosenYear, chosenMonth, chosenDay ->
                plNewEndDate = LocalDate.of(chosenYear, chosenMonth + 1, chosenDay)
                binder.plNewTxtEndDate.text = plNewDateFormat.format(plNewEndDate)
            }, endYear, endMonth, endDay
        )
        //plNewEndDate must be the same day as or after plNewStartDate
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, plNewStartDate.dayOfMonth)
        calendar.set(Calendar.MONTH, plNewStartDate.monthValue - 1)
        calendar.set(Calendar.YEAR, plNewStartDate.year)
        endDatePickerDialog.datePicker.minDate =
            calendar.timeInMillis
        endDatePickerDialog.show()
    }

    private fun saveNewList() {
        // Only an exactly empty string is rejected; any other text, including spaces alone, is
        // accepted as a name.
        if (binder.plNewTripName.text.toString() == "") {
            alert (
                getString(R.string.pl_tripnamerequired),
                getString(R.string.app_name)
            ) {
                okButton { }
            }.show()
        } else if (plNewStartDate.isAfter(plNewEndDate)) {
            //plNewStartDate is after plNewEndDate - stop
            alert (
                getString(R.string.pl_dateswrong),
                getString(R.string.app_name)
            ) {
                okButton { }
            }.show()
        } else {
            // The insert returns a Boolean. When it is false, the screen stays open and no message
            // is shown.
            if (db.addPackingListTrip(
                    binder.plNewTripName.text.toString(),
                    plNewStartDate,
                    plNewEndDate,
                    selectedTemplate.templateID
                )
            ) {
                binder.plNewTripName.setText("")
                // The log request runs off the main thread, and its response text is read and then
                // discarded. finish() does not wait for it.
                doAsync {
                    val url = URL(makeLogNewPackingList())
                    url.readText()
                }
                // Signals that a list was added, in contrast to RESULT_CANCELED from
                // cancelNewList.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

}
