/*
 * Holds one result row: a section header built with only a section label, or a field row with
 * label, value, colour, rules and an optional colour type.
 */
package com.renvorio.android.enterprise.main.tasksv2.lookup

import com.renvorio.android.enterprise.main.tasksv2.models.ScanResultRules
import com.renvorio.android.enterprise.mvp.view.ResultColorType

class LookupResultBean {
    var sectionLabel: String? = null    //section label
    var label:String? = null
    var value: String? = null
    var colorT: Int? = null
    var rules: ScanResultRules? = null
    var resultColorType = ResultColorType.ColorTypeNull


    /**
     * The header form sets only sectionLabel; every other property keeps its default.
     */
    constructor(topLabel: String?){
        sectionLabel = topLabel
    }


    constructor(childLabel: String?, childValue: String?, colorTitle: Int?, rulesT: ScanResultRules?){
        label = childLabel
        value = childValue
        colorT = colorTitle
        rules = rulesT
    }
    /**
     * Same as the four-argument form, but a null colour type falls back to ColorTypeNull, so
     * resultColorType is never null.
     */
    constructor(fieldTitle: String?, fieldValue: String?, colorTitle: Int?, typeRules: ScanResultRules?, rciResultColorType: ResultColorType?){
        label = fieldTitle
        value = fieldValue
        colorT = colorTitle
        rules = typeRules
        resultColorType = rciResultColorType ?: ResultColorType.ColorTypeNull
    }

    constructor()
}
