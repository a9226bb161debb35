/*
 * Holds the scanning state of a masked scan screen task: association or item status, the UI
 * variant, quantity, screen number, counters and labels. The defaults are ITEM status, the
 * association fixed-quantity UI type and qty -1.
 */
package com.renvorio.android.enterprise.model

/**
 * model for masked scan screen task scanning status
 */
class TaskScanStatus {

        enum class STATUS {
                ASSOCIATION,
                ITEM
        }

        var status = STATUS.ITEM

        enum class UITYPE {
                ASSOCIATION_WITH_FIXED_QTY,
                ASSOCIATION_WITHOUT_FIXED_QTY,
                ITEM_WITH_FIXED_QTY,
                ITEM_WITHOUT_FIXED_QTY,
                ITEM_WITH_FIXED_QTY_RANGE_SCAN,
                ASSOCIATION_WITH_FIXED_QTY_RANGE_SCAN
        }

        var uiType = UITYPE.ASSOCIATION_WITH_FIXED_QTY

        var qty = -1

        var screenNumber: Int = 0

        var scanCount: Int = 0

        var luCount: Int = 0

        var luLabel = ""

        var itemLabel = ""
}
