package com.ch999.product

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric

/** The view with this id, which must be there. */
fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

/**
 * setup() takes the activity through create, start and resume, so views made from it behave as on
 * a live screen.
 */
fun newActivity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

/** Measures and lays out a view at a phone's size, so lists make their rows. */
fun layOut(view: View) {
    // EXACTLY specs force 1080x4000 whatever the content wants, so the list has room for the rows
    // the tests read.
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 4000)
}

/** A list in an activity showing the adapter, laid out. */
fun showList(activity: AppCompatActivity, adapter: RecyclerView.Adapter<*>): RecyclerView {
    val rv = RecyclerView(activity)
    rv.layoutManager = LinearLayoutManager(activity)
    rv.adapter = adapter
    // The list is attached to the activity's window before it is laid out.
    activity.setContentView(rv)
    layOut(rv)
    return rv
}
