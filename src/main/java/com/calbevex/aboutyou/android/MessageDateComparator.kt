/*
 * Reverses the natural date order by handing compareValues the two dates swapped; a null message
 * makes !! throw.
 */
package com.calbevex.aboutyou.android

// Orders messages by date, newest first.
class MessageDateComparator : Comparator<Message?> {
    override fun compare(first: Message?, second: Message?): Int {
        val firstDate = first!!.date
        val secondDate = second!!.date
        return compareValues(secondDate, firstDate)
    }
}
