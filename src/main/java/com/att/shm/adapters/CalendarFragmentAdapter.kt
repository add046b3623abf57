/*
 * Displays one month per RecyclerView item as a six-row grid of days with previous and next
 * arrows, and reports date taps and page moves through CalendarInterface. onBindViewHolder places
 * each CalendarDate of the month into a week row by its day name, and updateTextView styles that
 * cell and installs its click handler. The highlighted date is shared state, held in
 * selectedCalendarDate and lastSelectedTextView, so a tap can clear the previous highlight and a
 * rebind can restore it. currentIndex is a single page index shared by all items. Arrow clicks and
 * updateLeftAndRightButtonState change it, set arrow visibility from it and call
 * notifyDataSetChanged so that every page rebinds.
 */
package com.att.shm.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.att.shm.R
import com.att.shm.helpers.Utility

class CalendarFragmentAdapter( private val context: Context, private val calendarData: CalendarData, private val listener: CalendarInterface): RecyclerView.Adapter<CalendarFragmentAdapter.ViewHolder>() {

    /**
     * Arrow buttons of the most recently bound holder, kept so updateLeftAndRightButtonState can
     * change their visibility outside a bind; they are null until the first bind.
     */
    private var imgBtnLeft:ImageButton? = null
    private var imgBtnRight:ImageButton? = null
    /**
     * Page index last reported to the listener; it is shared by every item rather than taken from
     * the bind position, and it alone decides arrow visibility.
     */
    private var currentIndex:Int = 0
    /**
     * Cell that currently shows the blue highlight, so the next tap can reset its background and
     * text colour.
     */
    private var lastSelectedTextView: TextView? = null
    /** The clicked date, so a rebind shows its highlight on its own cell only. */
    private var selectedCalendarDate: CalendarDate? = null
    /**
     * Sets the day number, then the background: a grey circle for today and none otherwise, which
     * clears any old circle on a recycled cell. If this exact object (compared by identity) is the
     * selected date, the cell gets a blue circle and white text instead. After that it sets the
     * enabled state and fading, and finally the click handler.
     */
    private fun updateTextView( textView: TextView, calendarDate: CalendarDate, dataList: CalendarYearData) {
        textView.text = calendarDate.day.toString()

        if(calendarDate.isTodayDate) {
            textView.background = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_circle_dark_grey_20oppacity)
        } else {
            textView.background = null
        }
        textView.setTextColor(context.getColor(R.color.colorTextHighEmphasis))
        if (calendarDate === selectedCalendarDate) {
            textView.background = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_circle_blue)
            textView.setTextColor(context.getColor(R.color.colorAlwaysWhite))
            lastSelectedTextView = textView
        }
        // A disabled date that is not clickable ignores taps and is faded to 0.2 alpha; a disabled
        // but clickable date still takes taps and is faded just the same.
        if(calendarDate.isDisabled && !calendarDate.isClickable){
            textView.isEnabled = false
            textView.alpha = 0.2f
        }else{
            textView.isEnabled = true
            textView.alpha = if(calendarDate.isDisabled && calendarDate.isClickable) 0.2f else 1.0f
        }
        // First clears the previous highlight and the stored selection. If the tap leaves the view
        // pressed, today keeps its grey circle and is not stored as selected, while any other date
        // turns blue and becomes the selection. The listener is called in every case, with the
        // year parsed from the text before the first hyphen of dateValue. Text without a hyphen is
        // parsed whole, and non-numeric text throws.
        textView.setOnClickListener { view ->
           if(null != lastSelectedTextView){
               lastSelectedTextView?.background = null
           }
           if(null != lastSelectedTextView){
               lastSelectedTextView?.setTextColor(context.getColor(R.color.colorTextHighEmphasis))
           }
            selectedCalendarDate = null
            if(view.isPressed){
                if(calendarDate.isTodayDate){
                    textView.background = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_circle_dark_grey_20oppacity)
                    textView.setTextColor(context.getColor(R.color.colorTextHighEmphasis))
                }
                else{
                    textView.background = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_circle_blue)
                    textView.setTextColor(context.getColor(R.color.colorAlwaysWhite))
                    lastSelectedTextView = textView
                    selectedCalendarDate = calendarDate
                }
            }
            // Year, month and day all come from the date, which may lie in the next or previous year.
            listener.selectedDate(calendarDate.dateValue.substringBefore("-").toInt(), calendarDate.month, calendarDate.day)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.calendar_container_view, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return calendarData.calendarYearList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each adapter position is one month from calendarYearList.
        val dataList = calendarData.calendarYearList[position]
        // The six week rows of the grid, filled from top to bottom.
        val list = listOf(holder.icCalendarFirstWeekDays,
            holder.icCalendarSecondWeekDays,
            holder.icCalendarThirdWeekDays,
            holder.icCalendarFourthWeekDays,
            holder.icCalendarFifthWeekDays,
            holder.icCalendarSixthWeekDays)

        holder.tvCalendarYear.text = String.format("%s %s", dataList.monthName, dataList.year.toString())

        var i = 0
        var j = 0
        // Dates are taken in list order, and each goes into the column named by its dayName in the
        // current row; only a Saturday moves on to the next row. For example, a month starting on
        // a Wednesday fills Wednesday to Saturday of row one, and its first Sunday starts row two.
        // A day name outside the seven listed is skipped.
        for (calendarDate in dataList.calendarDates) {
            if (list.size > i) {
                val s = list[i]
                val tvSunday = s.findViewById<TextView>(R.id.tvSunday)
                val tvMonday = s.findViewById<TextView>(R.id.tvMonday)
                val tvTuesday = s.findViewById<TextView>(R.id.tvTuesday)
                val tvWednesday = s.findViewById<TextView>(R.id.tvWednesday)
                val tvThursday = s.findViewById<TextView>(R.id.tvThursday)
                val tvFriday = s.findViewById<TextView>(R.id.tvFriday)
                val tvSaturday = s.findViewById<TextView>(R.id.tvSaturday)

                when (calendarDate.dayName) {
                    "Sunday" -> updateTextView(tvSunday, calendarDate, dataList)
                    "Monday" -> updateTextView(tvMonday, calendarDate, dataList)
                    "Tuesday" -> updateTextView(tvTuesday, calendarDate, dataList)
                    "Wednesday" -> updateTextView(tvWednesday, calendarDate, dataList)
                    "Thursday" -> updateTextView(tvThursday, calendarDate, dataList)
                    "Friday" -> updateTextView(tvFriday, calendarDate, dataList)
                    "Saturday" -> {
                        updateTextView(tvSaturday, calendarDate, dataList)
                        i++
                    }
                }

                if (j == 6)
                    j = 0
                else
                    j = j + 1

                // After the sixth row is filled, the row index wraps back to the first row.
                if (i == 6)
                    i = 0
            }
        }

        // Remember this holder's arrows so they can be updated outside the bind.
        imgBtnLeft = holder.imgBtnLeft
        imgBtnRight = holder.imgBtnRight

        // The left arrow shows only after the first page and the right arrow only before the last;
        // with three pages and currentIndex 2, left is visible and right is gone.
        holder.imgBtnLeft.visibility =
            if(currentIndex > 0) View.VISIBLE else View.GONE
        holder.imgBtnRight.visibility =
            if((calendarData.calendarYearList.size-1) > currentIndex) View.VISIBLE else View.GONE

        // Moves one page back, tells the listener the new index and updates this holder's arrows
        // at once. It then rebinds all items so the other pages pick up the new index.
        holder.imgBtnLeft.setOnClickListener{
            currentIndex--
            listener.updatePage(currentIndex)
            holder.imgBtnLeft.visibility =
                if(currentIndex > 0) View.VISIBLE else View.GONE
            holder.imgBtnRight.visibility =
                if((calendarData.calendarYearList.size-1) <= currentIndex) View.GONE else View.VISIBLE
            notifyDataSetChanged()
        }
        // Same as the left arrow, but moves one page forward.
        holder.imgBtnRight.setOnClickListener{
            currentIndex++
            listener.updatePage(currentIndex)
            holder.imgBtnLeft.visibility =
                if(currentIndex > 0) View.VISIBLE else View.GONE
            holder.imgBtnRight.visibility =
                if((calendarData.calendarYearList.size-1) <= currentIndex) View.GONE else View.VISIBLE
            notifyDataSetChanged()
        }
    }

    /**
     * Sets the page index from outside the adapter, updates the remembered arrows and rebinds all
     * items; the arrow update does nothing before the first bind.
     */
    fun updateLeftAndRightButtonState(position: Int){
        currentIndex = position
        imgBtnLeft?.visibility =
            if(position > 0) View.VISIBLE else View.GONE
        imgBtnRight?.visibility =
            if((calendarData.calendarYearList.size-1) > currentIndex) View.VISIBLE else View.GONE

        notifyDataSetChanged()
    }

    /**
     * Looks up the month title, both arrows and the six week-row layouts once per inflated item
     * view.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val tvCalendarYear: TextView = view.findViewById(R.id.tvCalendarYear)
        val imgBtnLeft: ImageButton = view.findViewById(R.id.ibPreviousDateNavIcon)
        val imgBtnRight: ImageButton = view.findViewById(R.id.ibNextDateNavIcon)
        val icCalendarFirstWeekDays: LinearLayout = view.findViewById(R.id.icCalendarFirstWeekDays)
        val icCalendarSecondWeekDays: LinearLayout = view.findViewById(R.id.icCalendarSecondWeekDays)
        val icCalendarThirdWeekDays: LinearLayout = view.findViewById(R.id.icCalendarThirdWeekDays)
        val icCalendarFourthWeekDays: LinearLayout = view.findViewById(R.id.icCalendarFourthWeekDays)
        val icCalendarFifthWeekDays: LinearLayout = view.findViewById(R.id.icCalendarFifthWeekDays)
        val icCalendarSixthWeekDays: LinearLayout = view.findViewById(R.id.icCalendarSixthWeekDays)
    }
}
