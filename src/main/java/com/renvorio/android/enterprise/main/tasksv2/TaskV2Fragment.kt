/*
 * Shows a searchable list of tasks built from the "tasks_v2" argument. TaskV2FragmentPresenter
 * does the work and calls back through the TasksV2FragmentContract.View methods. The fragment
 * forwards item taps and search text to the presenter. It reacts with list updates, an empty
 * state, or by starting LookupScreen or UpdateTasksScreen with the task and two translation maps.
 * onAttach binds the host activity's callbacks before onCreateView builds the views and the
 * presenter. Pull to refresh swaps this fragment for the campaign info loading screen.
 */
package com.renvorio.android.enterprise.main.tasksv2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager

import com.renvorio.android.enterprise.R
import com.renvorio.android.enterprise.adapter.TasksV2Adapter
import com.renvorio.android.enterprise.controller.BackPressListener
import com.renvorio.android.enterprise.databinding.FragmentTasksListBinding
import com.renvorio.android.enterprise.main.campaign.fragments.CampaignInfoLoadingFragment
import com.renvorio.android.enterprise.main.history.HistoryUpdateListener
import com.renvorio.android.enterprise.main.tasksv2.lookup.LookupScreen
import com.renvorio.android.enterprise.main.tasksv2.models.LanguagesHashMap
import com.renvorio.android.enterprise.main.tasksv2.models.Task
import com.renvorio.android.enterprise.main.tasksv2.update.UpdateTasksScreen
import com.renvorio.android.enterprise.model.Taskv2
import com.renvorio.android.enterprise.mvp.model.TasksV2ListModel
import com.renvorio.android.enterprise.mvp.presenter.TaskV2FragmentPresenter
import com.renvorio.android.enterprise.mvp.presenter.TasksV2FragmentContract
import com.renvorio.android.enterprise.room.Campaign
import com.renvorio.android.enterprise.util.AnalyticsHelper
import com.renvorio.android.enterprise.util.Logger
import com.renvorio.android.enterprise.util.MelletraSystemUtils
import com.renvorio.android.enterprise.view.DividerItemDecoration

import java.util.ArrayList

class TaskV2Fragment : Fragment(), TasksV2FragmentContract.View {
    /**
     * binding, presenter and adapter are assigned in onCreateView, and mCallback in onAttach;
     * reading any of them before that throws.
     */
    lateinit var binding: FragmentTasksListBinding
    lateinit var presenter: TaskV2FragmentPresenter
    lateinit var adapter: TasksV2Adapter
    lateinit var mCallback: HistoryUpdateListener

    companion object {
        const val TAG: String = "TaskV2Fragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this flag the framework never calls onCreateOptionsMenu, so the search box would
        // not appear.
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate<FragmentTasksListBinding>(
            inflater,
            R.layout.fragment_tasks_list, container, false
        )
        // The presenter gets this fragment as its view, so it can call back into updateTasksList,
        // setEmptyView and the switch methods below.
        presenter = TaskV2FragmentPresenter(TasksV2ListModel(requireActivity()), this)
        binding.tasksList.layoutManager = LinearLayoutManager(context)
        binding.tasksList.addItemDecoration(
            DividerItemDecoration(
                resources
                    .getDrawable(R.drawable.divider_layout_task_item)
            )
        )
        // The adapter starts with an empty list; rows arrive later through updateTasksList.
        adapter = TasksV2Adapter(
            requireActivity(),
            ArrayList<Task>(),
            object : TasksV2Adapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int, task: Task) {
                    // The adapter only reports the tap, and the presenter decides what happens to
                    // the task.
                    presenter.handleTask(task)
                }
            })
        binding.tasksList.adapter = adapter
        // requireArguments throws if the fragment was created without arguments, and the task data
        // is read as a Taskv2 parcelable under "tasks_v2".
        presenter.initTasks(context, requireArguments().getParcelable<Taskv2>("tasks_v2"))
        binding.taskInfoContainer.infoTxt.setText(R.string.task_start)
        AnalyticsHelper.reportScreenView(activity, "tasks_list")

        // Pull to refresh reopens the campaign info loading screen
        binding.swipe.setOnRefreshListener {
            Logger.d("start to open campaignInfoLoading page.")
            // The spinner is cleared at once, because this fragment is replaced instead of
            // reloading its own data.
            binding.swipe.isRefreshing = false

            val campaignInfoLoadingFragment = CampaignInfoLoadingFragment()

            val bundle = Bundle()
            // The cast needs a Campaign stored under "CampaignActivity"; a missing value or a
            // value of another type throws here.
            bundle.putSerializable("CampaignActivity", requireArguments().get("CampaignActivity") as Campaign)
            campaignInfoLoadingFragment.setArguments(bundle)

            val transaction: FragmentTransaction = requireFragmentManager().beginTransaction()
            // The four animations are, in order, enter, exit, pop enter and pop exit.
            transaction.setCustomAnimations(
                R.anim.flip_right_in,
                R.anim.flip_left_out,
                R.anim.flip_right_out,
                R.anim.flip_left_in
            )
            // The transaction is not added to the back stack, so popping the back stack does not
            // bring this list back.
            transaction.replace(R.id.content, campaignInfoLoadingFragment).commit()
        }

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A context that is not an Activity returns early, which leaves mCallback unassigned.
        if (context !is Activity) {
            return
        }
        val activity = context as Activity
        try {
            mCallback = activity as HistoryUpdateListener
            mCallback.setToolbarTitle(getString(R.string.menu_my_tasks))
            // Pressing back while this list shows finishes the whole host activity.
            mCallback.setBackPressListener(BackPressListener { requireActivity().finish() })
        } catch (e: ClassCastException) {
            // The exception is rethrown with the activity's name, so the crash shows which host
            // lacks the interface.
            throw ClassCastException(activity.toString() + " must implement HistoryUpdateListener")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is inflated with the activity's inflater, not the one passed in, and the search
        // item must carry a SearchView as its action view or the !! below throws.
        val activityInflater = requireActivity().menuInflater
        activityInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.toolbar_search)
        val searchView = searchItem.actionView as SearchView?
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false lets the SearchView run its default submit handling, since
                // filtering already happens while the user types.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each text change, including clearing the box, refilters through the presenter.
                presenter.filterData(newText)
                return true
            }
        })
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Logger.d("item clicked ::")
        when (item.getItemId()) {
            R.id.toolbar_search -> {
            }

            else ->                 Logger.d("close it")
        }
        // Every item, the search item included, is passed on to super after logging.
        return super.onOptionsItemSelected(item)
    }

    override fun hideProgress() {
    }

    /**
     * INVISIBLE rather than GONE keeps the layout space of the hidden views.
     */
    override fun setEmptyView() {
        Logger.d("set empty view!!!")
        binding.taskInfoContainer.container.visibility = View.INVISIBLE
        binding.tasksListEmpty.visibility = View.VISIBLE
        binding.tasksList.visibility = View.INVISIBLE
    }

    override fun showLogoutDialog() {
    }

    override fun showNetworkIssuePopup() {
    }

    override fun showNetworkIssuePopupWithCallBack(callback: MelletraSystemUtils.NetworkPopupCb?) {
    }

    override fun showCommonError(code: Int, title: String, message: String) {
    }

    override fun showProgress() {
    }

    override fun updateTasksList(tasks: List<Task>) {
        adapter.updateList(tasks)
        // This reverses setEmptyView, so a later non-empty list restores the list and the info
        // container.
        binding.tasksListEmpty.visibility = View.INVISIBLE
        binding.tasksList.visibility = View.VISIBLE
        binding.taskInfoContainer.container.visibility = View.VISIBLE
    }

    override fun switchToLookup(
        task: Task,
        translationStrings: HashMap<String, String>,
        defaultTranslationStrings: HashMap<String, String>
    ) {
        val lookupView = Intent(requireContext(), LookupScreen::class.java)
        val bundle = Bundle()
        bundle.putParcelable("task", task)
        // Each map is wrapped in a LanguagesHashMap so it can go into the Bundle as a parcelable.
        val tmpMap = LanguagesHashMap()
        tmpMap.map = translationStrings
        bundle.putParcelable("translationStrings", tmpMap)
        val tmpMapDefault = LanguagesHashMap()
        tmpMapDefault.map = defaultTranslationStrings
        bundle.putParcelable("translationStrings_default", tmpMapDefault)
        // The Intent carries three extras: the task, the translation map and the default
        // translation map.
        lookupView.putExtras(bundle)
        startActivity(lookupView)
    }

    override fun switchToUpdateTask(
        task: Task,
        translationStrings: HashMap<String, String>,
        defaultTranslationStrings: HashMap<String, String>
    ) {
        Logger.d(" ===== from switchToUpdateTask ")
        // This sends the same extras as switchToLookup, but builds the Intent from the activity
        // reference instead of requireContext.
        val updateTask = Intent(activity, UpdateTasksScreen::class.java)
        val bundle = Bundle()
        bundle.putParcelable("task", task)
        val tmpMap = LanguagesHashMap()
        tmpMap.map = translationStrings
        bundle.putParcelable("translationStrings", tmpMap)
        val tmpMapDefault = LanguagesHashMap()
        tmpMapDefault.map = defaultTranslationStrings
        bundle.putParcelable("translationStrings_default", tmpMapDefault)
        updateTask.putExtras(bundle)
        startActivity(updateTask)
    }
}
