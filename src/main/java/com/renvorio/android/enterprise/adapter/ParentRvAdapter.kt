/*
 * Lays out a scan page as a fixed number of rows derived from a TaskScanStatus. The init block
 * computes the row count from its uiType and quantity. getItemViewType gives each position a
 * parent, child or stack view type, and onCreateViewHolder and onBindViewHolder create and bind
 * the matching holder, passing the same status object to each. The count is fixed at construction,
 * so assigning a new taskScanStatus later does not by itself change how many rows are shown.
 */
package com.renvorio.android.enterprise.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvorio.android.enterprise.databinding.PageChildFrameBinding
import com.renvorio.android.enterprise.databinding.PageParentFrameBinding
import com.renvorio.android.enterprise.databinding.ParentChildHybridItemBinding
import com.renvorio.android.enterprise.model.TaskScanStatus

class ParentRvAdapter(context: Context, taskScanStatus: TaskScanStatus) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mContext: Context = context
    var mCount: Int
    var taskScanStatus = taskScanStatus

    init {
        // For example, ITEM_WITHOUT_FIXED_QTY gives one row, while ASSOCIATION_WITH_FIXED_QTY with
        // qty 3 gives 5 rows: one parent row, three child rows and one stack row.
        mCount = when (taskScanStatus.uiType) {
            TaskScanStatus.UITYPE.ITEM_WITHOUT_FIXED_QTY -> 1
            TaskScanStatus.UITYPE.ITEM_WITH_FIXED_QTY_RANGE_SCAN -> 2
            TaskScanStatus.UITYPE.ITEM_WITH_FIXED_QTY -> taskScanStatus.qty
            TaskScanStatus.UITYPE.ASSOCIATION_WITHOUT_FIXED_QTY -> 2 + 1
            TaskScanStatus.UITYPE.ASSOCIATION_WITH_FIXED_QTY_RANGE_SCAN -> 2 + 1
            TaskScanStatus.UITYPE.ASSOCIATION_WITH_FIXED_QTY -> 2 + taskScanStatus.qty
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns only the three constants, so the else branch serves as a parent
        // fallback.
        return when (viewType) {
            VIEW_TYPE_PARENT -> {
                val itemViewBinding = PageParentFrameBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ParentViewHolder(itemViewBinding)
            }
            VIEW_TYPE_CHILD -> {
                val itemViewBinding = PageChildFrameBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ChildViewHolder(mContext, itemViewBinding)
            }
            VIEW_TYPE_STACK -> {
                val itemViewBinding = ParentChildHybridItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StackViewHolder(itemViewBinding)
            }
            else -> {
                val itemViewBinding = PageParentFrameBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ParentViewHolder(itemViewBinding)
            }
        }
    }

    /**
     * The holder's class follows the view type of the same position, so each cast matches the
     * holder made in onCreateViewHolder; any type other than parent or child is bound as a stack
     * holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_PARENT -> (holder as ParentViewHolder).bind(taskScanStatus)
            VIEW_TYPE_CHILD -> (holder as ChildViewHolder).bind(taskScanStatus)
            else -> (holder as StackViewHolder).bind(taskScanStatus)
        }
    }

    override fun getItemCount(): Int {
        return mCount
    }

    override fun getItemViewType(position: Int): Int {
        return when (taskScanStatus.uiType) {
            TaskScanStatus.UITYPE.ITEM_WITHOUT_FIXED_QTY,
            TaskScanStatus.UITYPE.ITEM_WITH_FIXED_QTY,
            TaskScanStatus.UITYPE.ITEM_WITH_FIXED_QTY_RANGE_SCAN -> VIEW_TYPE_CHILD
            TaskScanStatus.UITYPE.ASSOCIATION_WITHOUT_FIXED_QTY,
            TaskScanStatus.UITYPE.ASSOCIATION_WITH_FIXED_QTY -> {
                // Position 0 is tested first, so the parent type wins even if the list had only
                // one row. For example, ASSOCIATION_WITHOUT_FIXED_QTY has 3 rows typed parent,
                // child and stack.
                when (position) {
                    0 -> VIEW_TYPE_PARENT
                    mCount - 1 -> VIEW_TYPE_STACK
                    else -> VIEW_TYPE_CHILD
                }
            }
            // There is no stack row here: its 3 rows are typed parent, child and child.
            TaskScanStatus.UITYPE.ASSOCIATION_WITH_FIXED_QTY_RANGE_SCAN -> {
                when (position) {
                    0 -> VIEW_TYPE_PARENT
                    else -> VIEW_TYPE_CHILD
                }
            }
        }

    }

    companion object {
        /**
         * Returns the status's qty unchanged, typed as a nullable Int.
         */
        internal fun childCount(childRv:TaskScanStatus):Int?{
            return childRv.qty
        }

        private const val VIEW_TYPE_PARENT = 0
        private const val VIEW_TYPE_CHILD = 1
        private const val VIEW_TYPE_STACK = 2
    }
}
