/*
 * Hosts the investigate steps as fragments in one container and acts as the shared store they
 * reach through InvestigateFragmentsUpdateListener. It reads the server state id, work order and
 * state machine from the launching intent, then shows the intro step. Fragments move between steps
 * with switchFragment, which reuses a fragment already registered under a tag or has
 * InvestigateController create one.
 */
package com.renvorio.android.enterprise.main.workorders.production.v2.investigate;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.BaseActivity;
import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.room.WorkOrder;

public class InvestigateActivity extends BaseActivity implements InvestigateFragmentsUpdateListener
{

  private static final String TAG = "Finishing activity";
  /**
   * Code we get as an extra in intent.
   */
  int serverStateId = -1;
  StateMachine stateMachine;
  @BindView( R.id.common_toolbar )
  Toolbar toolbar;
  @BindView( R.id.title )
  TextView title;


  public WorkOrder workOrder;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.general_scanner_activity);
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    // Both titles are blanked so that only the custom title view shows text.
    getSupportActionBar().setTitle("");
    toolbar.setTitle("");

    toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);
    title.setText(getString(R.string.title_investigate));

    // The back arrow goes through onBackPressed, so it pops a back-stack step first and finishes
    // the activity only when none is left.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    // Stays -1 when the launching intent carries no such extra.
    serverStateId = getIntent().getIntExtra("ProductionStateServerId", -1);
    workOrder = (WorkOrder) getIntent().getSerializableExtra("workorder");
    stateMachine = (StateMachine) getIntent().getSerializableExtra("state_machine");
    // The intro is not added to the back stack, so pressing back on it leaves the activity.
    switchFragment(InvestigateController.FRAGMENT_INTRO, false, true);

    // Set before any step runs, so the caller gets RESULT_OK even when the user backs out at once.
    setResult(RESULT_OK);
  }

  @Override
  public WorkOrder getWorkOrder() {
    return workOrder;
  }

  @Override
  public void setWorkOrder(WorkOrder workOrder) {
    this.workOrder = workOrder;
  }

  @Override
  public StateMachine getStateMachine() {
    return stateMachine;
  }

  @Override
  public void setStateMachine(StateMachine stateMachine) {
    this.stateMachine = stateMachine;
  }

  @Override
  public int getServerStateId() {
    return serverStateId;
  }

  @Override
  public void switchFragment(String tag, boolean addToBackStack, boolean animate) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();

    if (animate)
      transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

    if (addToBackStack)
      transaction.addToBackStack(tag);

    // An existing fragment with this tag is reused, keeping its state; only an unknown tag builds
    // a new fragment from the current work order.
    if (fragmentManager.findFragmentByTag(tag) != null) {
      transaction.replace(R.id.content, fragmentManager.findFragmentByTag(tag), tag);
    } else {
      transaction.replace(R.id.content, InvestigateController.getNewFragment(tag, workOrder), tag);
    }
    transaction.commit();
    // commit is asynchronous, so this count does not yet include an entry added by this
    // transaction.
    Log.d(TAG, "how many fragments in backstack:" + fragmentManager.getBackStackEntryCount());
  }


}
