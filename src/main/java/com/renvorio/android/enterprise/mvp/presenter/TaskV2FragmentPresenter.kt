/*
 * Turns a Taskv2 payload into a translated task list for the view, filters that list by search
 * text, and sends a tapped task to a lookup or update screen. initTasks must run first, because it
 * fills allTasks and the two translation maps that filterData and handleTask later read. takeView
 * and dropView attach and detach the view, and every view call goes through a safe call, so
 * nothing is shown while no view is attached.
 */
package com.renvorio.android.enterprise.mvp.presenter

import android.content.Context
import com.renvorio.android.enterprise.common.LocalStringUtils
import com.renvorio.android.enterprise.defs.Languages
import com.renvorio.android.enterprise.main.tasksv2.models.LanguagesModel
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.model.Taskv2
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo
import com.renvorio.android.enterprise.mvp.model.TasksV2ListModel
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.TrackingEventType
import com.amplitude.api.Amplitude
import org.json.JSONException
import org.json.JSONObject

class TaskV2FragmentPresenter(private val repo: TasksV2ListModel, internal var view: TasksV2FragmentContract.View?) : TasksV2FragmentContract.Presenter {

    /**
     * Holds the tasks translated by translateTaskNames, in the order they arrive; filterData
     * searches this list. It is never cleared here, so each successful initTasks call appends to
     * it.
     */
    var allTasks: MutableList<Task> = mutableListOf()

    /**
     * Holds the map for the user's chosen language, which setLanguagesBasedOnCurrentSettings
     * replaces; it stays empty until then.
     */
    var translationStrings: HashMap<String, String> = HashMap()

    /**
     * Holds the English map used as the fallback; setLanguagesBasedOnCurrentSettings sets it.
     */
    var defaultTranslationStrings: HashMap<String, String> = HashMap()

    override fun takeView(view: TasksV2FragmentContract.View?) {
        this.view = view
    }

    override fun handleTask(task: Task) {
        Logger.d("start to handle task:: " + task.campaignId + "  " + task.campaignName)
        Logger.json(task.scanScreens)
        val props = JSONObject()
        // If put throws, the event is still logged, but with empty props.
        try {
            props.put("Task name", task.name)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Amplitude.getInstance().logEvent(TrackingEventType.TASKS_TAP_TASK.typeString, props)
        // A task with no uploadObject goes to lookup and any other goes to update; both screens
        // get the current translation maps.
        if (task.uploadObject == null) {
            Logger.d("handleTask switchToLookup")
            view?.switchToLookup(task,
                    translationStrings, defaultTranslationStrings
            )
        }
        else {
            Logger.d("handleTask switchToUpdateTask")
            view?.switchToUpdateTask(task,
                    translationStrings, defaultTranslationStrings
            )
        }
    }
    /**
     * If the payload is null, disabled, or has no tasks, only the empty view is shown and nothing
     * is stored. Otherwise the payload is stored, the maps are chosen, the tasks are translated
     * and the whole list is pushed.
     */
    override fun initTasks(context: Context?, task: Taskv2?) {
        if (task == null || !task.isEnabled || task.tasks == null || task.tasks!!.isEmpty()) {
            view?.setEmptyView()
        } else {
            repo.insertTask(task)
            // This must come before translateTaskNames, which reads the maps; with no translations
            // the maps keep their earlier contents.
            if (task.translations != null) setLanguagesBasedOnCurrentSettings(context, task.translations!!)
            translateTaskNames(task.tasks!!, translationStrings, defaultTranslationStrings)
            view?.updateTasksList(allTasks)
        }

    }

    /**
     * Replaces each task's name and comment in place with the getStrFromMap result over both maps,
     * then appends the task to allTasks.
     */
    private fun translateTaskNames(tasks: List<Task>, translationStrings: HashMap<String, String>, defaultTranslationStrings: HashMap<String, String>) {
        for (task in tasks) {
            task.name = LocalStringUtils.getStrFromMap(translationStrings, defaultTranslationStrings, task.name)
            task.comment = LocalStringUtils.getStrFromMap(translationStrings, defaultTranslationStrings, task.comment)

            allTasks.add(task)
        }
    }

    /**
     * Starts from English and then switches to the stored language. If that language's map is
     * null, the !! inside the try throws and the choice stays English; for example, FRENCH with fr
     * null gives English. translations.en must be non-null, because the !! outside the try would
     * throw.
     */
    private fun setLanguagesBasedOnCurrentSettings(context: Context?, translations: LanguagesModel?) {
        val lang = Languages.getFromVal(CommonDataRepo(context).language)
        if (lang != null) {
            translationStrings = translations?.en!!

            try {
                // As an expression over the Languages enum with no else, this when must cover
                // every Languages value.
                translationStrings = when (lang) {
                    Languages.ENGLISH -> translations.en!!
                    Languages.CHINESE -> translations.zh!!
                    Languages.DUTCH -> translations.nl!!
                    Languages.FRENCH -> translations.fr!!
                    Languages.GERMAN -> translations.de!!
                    Languages.SPANISH -> translations.es!!
                    Languages.BURMESE -> translations.`my`!!
                    Languages.INDONESIAN -> translations.inX!!
                    Languages.CAMBODIAN -> translations.kh!!
                    Languages.LAO -> translations.lo!!
                    Languages.VIETNAMESE -> translations.vi!!
                    Languages.UKRAINE -> translations.uk!!
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // This runs even when the stored language is unknown, so the fallback is always English.
        defaultTranslationStrings = translations?.en!!
    }

    override fun dropView() {
        view = null
    }

    /**
     * Matches a case-insensitive substring of the translated names; an empty string matches every
     * task.
     */
    override fun filterData(newText: String?) {
        view?.updateTasksList(
                allTasks.filter {  it.name.contains(newText.toString(), true) }
        )
    }
}
