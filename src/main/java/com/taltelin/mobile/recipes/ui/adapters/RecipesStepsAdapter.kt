/*
 * Shows recipe steps as numbered lines. Each string is formatted through the recipe_step resource
 * with a one-based step number, and the text before the first colon is colored. addAll and add
 * append to data and then redraw the whole list, even for an empty list or a single step.
 */
package com.taltelin.mobile.recipes.ui.adapters

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.taltelin.mobile.R

import java.util.ArrayList

/**
 * Step Adapter for recipe step item.
 */
class RecipesStepsAdapter(
    val data: MutableList<String> = ArrayList()
) : RecyclerView.Adapter<RecipesStepsAdapter.RecipeStepViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeStepViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recipe_step_text, parent, false)
        return RecipeStepViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecipeStepViewHolder, position: Int) {
        val step = data[position]
        val context = holder.view.context
        // Position 0 is shown as step 1, position 2 as step 3.
        val text = context.getString(R.string.recipe_step, position + 1, step)
        val spannedStepMessage = SpannableStringBuilder(text)
        val stepNumberTextColor = ContextCompat.getColor(context, R.color.material_grey_black_1000)
        val foregroundColor = ForegroundColorSpan(stepNumberTextColor)
        // The formatted text must contain ':', since an index of -1 would make setSpan throw. Only
        // the text from index 0 up to, but not including, the first ':' gets the dark color.
        spannedStepMessage.setSpan(
                foregroundColor,
                0,
                spannedStepMessage.indexOf(':'),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.stepNumber.text = spannedStepMessage
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun addAll(list: List<String>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun add(item: String) {
        data.add(item)
        notifyDataSetChanged()
    }
    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    inner class RecipeStepViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val stepNumber: TextView = view.findViewById(R.id.recipe_text)
    }
}
