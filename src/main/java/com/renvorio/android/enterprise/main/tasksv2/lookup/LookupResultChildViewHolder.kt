/*
 * Renders one label and value row of a lookup result in a RecyclerView. bind resets the row to
 * default styling, then takes one of two paths: with no rules it shows the plain value, as a web
 * link or in a given text color; with rules it checks whether the rule's variables match and
 * styles the row from the true or false outcome. Resetting first matters because view holders are
 * reused, so styling from an earlier item would otherwise stay on the row.
 */
package com.renvorio.android.enterprise.main.tasksv2.lookup

import android.graphics.Color
import android.text.TextUtils
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renvorio.android.enterprise.MainApplication.Companion.appContext
import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.databinding.ResultScreenItemLabelBinding
import com.renvorio.android.enterprise.main.tasksv2.models.ScanresultRulesLogic
import com.renvorio.android.enterprise.util.Logger
import java.util.Locale

/**
 * A ViewHolder for childView
 */
class LookupResultChildViewHolder(blockBinding: ResultScreenItemLabelBinding) :
    RecyclerView.ViewHolder(blockBinding.root) {
    private val container: ViewGroup = itemView as ViewGroup
    var binding: ResultScreenItemLabelBinding = blockBinding

    fun bind(block: LookupResultBean) {
        binding.labelName.text = block.label

        // This must run before either branch, because each branch only overrides what its rule or
        // value sets; the background, icon, text color and size would otherwise carry over from a
        // recycled item.
        initDefaultChildView(block)

        if (block.rules == null) {
            noLogicRulesView(binding, block)
        } else { // hasLogicRules
            hasLogicRulesView(binding, block)
        }
    }

    // set default data to child view (reset)
    private fun initDefaultChildView(block: LookupResultBean) {
        binding.lookupResultContainer.setBackgroundColor(ContextCompat.getColor(appContext, R.color.bg_white))
        binding.lookupResultImg.visibility = View.GONE
        binding.labelValue.text = ""
        binding.labelValue.setTextColor(appContext.getColor(R.color.pen_black))
        binding.labelValue.textSize = 17f
    }

        
    private fun hasLogicRulesView(binding: ResultScreenItemLabelBinding, block: LookupResultBean) {
        var resultLogic: ScanresultRulesLogic?
        val rules = block.rules
        Logger.d("current bock")
        Logger.json(block)
        Logger.json(rules?.variables)

        // Only "==" logic is handled; any other logic value, or null rules here, leaves the row in
        // its reset state with an empty value.
        if (rules?.logic == "==") {
            // For example, ["abc","ABC"] picks logicTrue, while null or empty variables pick
            // logicFalse.
            resultLogic = if (checkIfVariablesAreEqual(rules.variables)) {
                rules.logicTrue
            } else {
                rules.logicFalse
            }

            showStyledChildViewByLogic(binding, resultLogic)

        }


    }

    private fun showStyledChildViewByLogic(
        binding: ResultScreenItemLabelBinding,
        resultLogic: ScanresultRulesLogic?
    ) {
        // set alpha and color
        // apply color and format from the properties given in the logic
        var color: Int?

        if (resultLogic?.color != null){    
            Logger.d("current resultLogic color::")
            Logger.json(resultLogic)
            // For example, "#FF0000" parses to 0xFFFF0000, masks to 0x00FF0000 and becomes
            // 0x33FF0000, since 51 shl 24 is 0x33000000, about 20% opacity.
            if(resultLogic.color?.length == 7 && resultLogic.color?.startsWith("#") == true) {   // color by hex format ex: #FF0000
                // alpha 51 on the parsed RGB value
                binding.lookupResultContainer.setBackgroundColor((51 shl 24) + (Color.parseColor(resultLogic.color) and 0xffffff))
            } else if(resultLogic.color?.length == 3) {
                // A three-character value goes through the same parse, which Color.parseColor
                // accepts as a color name such as "red"; the same alpha of 51 is applied.
                binding.lookupResultContainer.setBackgroundColor((51 shl 24) + (Color.parseColor(resultLogic.color) and 0xffffff))
            } else {
                // Any other value is read as an integer color resource id; a non-numeric string or
                // an unknown id throws, and the catch falls back to black.
                try {
                    // color given as a color resource id
                    color = resultLogic.color?.toInt()
                    if(color != null) {
                        binding.lookupResultContainer.setBackgroundColor(appContext.getColor(color))
                    } else {
                        binding.lookupResultContainer.setBackgroundColor(appContext.getColor(R.color.black))
                    }
                } catch(e: Exception) {
                    e.printStackTrace()
                    binding.lookupResultContainer.setBackgroundColor(appContext.getColor(R.color.black))
                }
                
            }

        }
        // A missing logic or message clears the value text.
        binding.labelValue.text = resultLogic?.message ?: ""
        if (resultLogic?.font != null) {
            // The textSize property setter works in scaled pixels, so font is taken as sp; without
            // a font the size stays at the 17 set by the reset.
            binding.labelValue.textSize = resultLogic.font
                ?: appContext.resources.getDimension(R.dimen.rci_field_value)
        }

        if (resultLogic?.icon != null) {
            binding.lookupResultImg.visibility = View.VISIBLE
            // Any icon name other than "info", "alert" or "cross" shows the check icon; a null
            // icon leaves the image hidden from the reset.
            binding.lookupResultImg.setImageDrawable(
                appContext.getDrawable(
                    when (resultLogic.icon) {
                        "info" -> R.drawable.icon_info
                        "alert" -> R.drawable.icon_alert
                        "cross" -> R.drawable.icon_cross
                        else -> R.drawable.icon_check
                    }
                )
            )
        }
    }



    /**
     * Each entry is uppercased into a set, so the result is true only when all entries are equal
     * ignoring case; a one-element list is true.
     */
    private fun checkIfVariablesAreEqual(variables: List<String>?): Boolean = when {

        variables.isNullOrEmpty() -> false
        else -> {
            Logger.d("start to check variables")
            Logger.json(variables)

            // Use a set to check for duplicates
            val uniqueVariables = mutableSetOf<String>()

            for (variable in variables) {
                val upperVariable = variable.uppercase()
                uniqueVariables.add(upperVariable)
            }

            Logger.json(uniqueVariables)

            // If all values are the same, there should only be one unique value
            uniqueVariables.size == 1
        }

    }


    // Decides if the text should be styled as a link or not.
    fun noLogicRulesView(binding: ResultScreenItemLabelBinding, block: LookupResultBean) {
        val value: String? = block.value
        if (!TextUtils.isEmpty(value)) {
            // Values that start with "http" in any case get web autolinking and the link color
            // selector; all other values use colorT as a color resource id, or pen_black when it
            // is null.
            if (value!!.lowercase(Locale.getDefault()).startsWith("http")) { // the value has link
                binding.labelValue.autoLinkMask = Linkify.WEB_URLS
                binding.labelValue.setLinkTextColor(appContext.getColorStateList(R.drawable.text_link_selector))
                binding.labelValue.text = value
                binding.labelValue.setTextColor(appContext.getColor(R.color.pen_black))
            } else {
                if (block.colorT != null) {
                    binding.labelValue.setTextColor(appContext.getColor(block.colorT!!))
                } else {
                    // use default black color
                    binding.labelValue.setTextColor(appContext.getColor(R.color.pen_black))
                }
                binding.labelValue.text = value
            }
        } else {
            // A null or empty value clears the text.
            binding.labelValue.text = ""
        }
    }
}
