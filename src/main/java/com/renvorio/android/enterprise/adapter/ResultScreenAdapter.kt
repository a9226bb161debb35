/*
 * Flattens a list of ResultScreen objects into one list of LookupResultBean rows and shows it in a
 * RecyclerView with two row kinds. The constructor walks each screen once, adding a header bean
 * for its section label and then one bean per field, so each header stays next to its fields in
 * screen order. getItemViewType picks the kind from the bean's section label, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts the holder back to that kind.
 */
package com.renvorio.android.enterprise.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renvorio.android.enterprise.databinding.ResultScreenItemLabelBinding
import com.renvorio.android.enterprise.databinding.ResultsScreenItemBlockBinding
import com.renvorio.android.enterprise.main.tasksv2.lookup.LookupResultBean
import com.renvorio.android.enterprise.main.tasksv2.lookup.LookupResultChildViewHolder
import com.renvorio.android.enterprise.main.tasksv2.lookup.LookupResultBlockViewHolder
import com.renvorio.android.enterprise.main.tasksv2.models.ResultScreen
import com.renvorio.android.enterprise.util.Logger

class ResultScreenAdapter(internal val screens: List<ResultScreen>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * View type for header rows; it has to differ from VIEW_BLOCK_CHILD because getItemViewType,
     * onCreateViewHolder and onBindViewHolder all branch on these two values.
     */
    private var VIEW_BLOCK:Int = 0
    private val VIEW_BLOCK_CHILD:Int = 1

    /**
     * Filled only in init, so the item count and every position stay fixed for the adapter's life.
     */
    private var results:MutableList<LookupResultBean> = ArrayList()

    init {
        /*
        populate result bean list from the screens
         */
        for (screen in screens){
           // A header bean is added even when the screen has no fields; if its section label is
           // null or empty, getItemViewType renders it as a field row.
           results.add(LookupResultBean(screen.sectionLabel))
            // A null fields list adds no rows for that screen.
            screen.fields?.let {
                for (field in it){
                    Logger.d("start to save field")
                    Logger.json(field)
                    // Field beans pass no section label, only title, value, colour and rule data.
                    results.add(
                        LookupResultBean(
                            fieldTitle = field.label,
                            fieldValue = field.value,
                            colorTitle = field.colorTitle,
                            typeRules = field.rules,
                            rciResultColorType = field.resultColorType
                        )
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
      return results.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ):RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_BLOCK){
            //inflating resource files with view bindings
            val binding = ResultsScreenItemBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = LookupResultBlockViewHolder(binding)
        }
        else{
            val binding = ResultScreenItemLabelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            viewHolder = LookupResultChildViewHolder(binding)
        }
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The type is recomputed from the same bean, so it matches the holder class that
        // onCreateViewHolder built for that type.
        when (getItemViewType(position)) {
            VIEW_BLOCK -> (holder as LookupResultBlockViewHolder).bind(results[position])
            VIEW_BLOCK_CHILD -> (holder as LookupResultChildViewHolder).bind(results[position])
            else -> (holder as LookupResultBlockViewHolder).bind(results[position])
        }
    }

    /**
     * Section headers (beans with a section label) use VIEW_BLOCK,
     * field rows use VIEW_BLOCK_CHILD
     */
    override fun getItemViewType(position: Int): Int {
        val bean: LookupResultBean = results[position]
        return if(bean.sectionLabel != null && bean.sectionLabel!!.isNotEmpty())
            VIEW_BLOCK
        else
            VIEW_BLOCK_CHILD
    }
}
