/*
 * Drives a history screen. Each public method shows a progress indicator and asks the repository
 * for upload records. An anonymous UploadsCallback then hides the indicator and passes any fetched
 * list to the view. A failure only hides the indicator, and nothing is shown to the user. All view
 * access goes through the view getter, which throws IllegalStateException when no view is
 * attached, so takeView must run before any request and a callback arriving after dropView throws.
 */
package com.renvorio.android.enterprise.mvp.presenter

import com.renvorio.android.enterprise.model.RciUploadModel
import com.renvorio.android.enterprise.mvp.model.HistoryActivityModel
import java.util.Date

class HistoryFragmentPresenter(
    internal var repo: HistoryActivityModel,
    private var mainView: HistoryFragmentContract.View?
) : HistoryFragmentContract.Presenter {

    override val view: HistoryFragmentContract.View
        get() = mainView ?: throw IllegalStateException("View not attached")


    /**
     * Starts two requests, a local fetch and a sync, each with its own callback. The list can
     * therefore be displayed twice, and the indicator is hidden by whichever callback fires first.
     */
    override fun getRecords() {
        view?.showProgress()
        repo.fetchLocalTaskRecords(object : HistoryActivityModel.UploadsCallback {
            override fun onFetched(tasks: List<RciUploadModel>) {
                view?.hideProgress()
                view?.displayLocalTasks(tasks)
            }

            override fun onFailed() {
                view?.hideProgress()
            }
        })

        repo.syncLocalTaskRecords(object : HistoryActivityModel.UploadsCallback {
            override fun onFetched(tasks: List<RciUploadModel>) {
                view?.hideProgress()
                view?.displayLocalTasks(tasks)
            }

            override fun onFailed() {
                view?.hideProgress()
            }
        })
    }

    /**
     * Declared without override, so callers need the concrete presenter type.
     */
    fun getRecordsByDate(dateFrom: Date, dateTo: Date) {
        view?.showProgress()
        repo.fetchLocalTaskRecordsByDate(dateFrom, dateTo, object : HistoryActivityModel.UploadsCallback {
            override fun onFetched(tasks: List<RciUploadModel>) {
                view?.hideProgress()
                view?.displayLocalTasks(tasks)
            }

            override fun onFailed() {
                view?.hideProgress()
            }
        })
    }
    override fun reuploadItem(model: RciUploadModel) {
        view?.showProgress()
        repo.uploadTask(model, object : HistoryActivityModel.UploadsCallback{
            override fun onFetched(tasks: List<RciUploadModel>) {
                view?.hideProgress()
                view?.displayLocalTasks(tasks)
            }

            override fun onFailed() {
                view?.hideProgress()
            }

        })
    }

    override fun takeView(view: HistoryFragmentContract.View) {
        mainView = view
    }

    override fun dropView() {
        mainView = null
    }
}
