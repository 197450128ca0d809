/*
 * Combines seven constraint controllers and tells a SolmeTorCallback which work spec ids have
 * every constraint satisfied. Controllers report changes through onConstraintMet and
 * onConstraintNotMet. A met report is checked again against all controllers through
 * areConstraintsMet before it reaches the listener. Every public method synchronizes on one lock,
 * and Java monitors are reentrant, so onConstraintMet can call areConstraintsMet while it holds
 * the lock.
 */
package solmetor;

import worklogging.WorkLogger;

import android.content.Context;

import constraintcontrollers.BatteryChargingConstraint;
import constraintcontrollers.BatteryNotLowConstraint;
import constraintcontrollers.ConstraintController;
import constraintcontrollers.NetworkConnectedConstraint;
import constraintcontrollers.NetworkMeteredConstraint;
import constraintcontrollers.NetworkNotRoamingConstraint;
import constraintcontrollers.NetworkUnmeteredConstraint;
import constraintcontrollers.StorageNotLowConstraint;

import taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class SolmeTorTracker implements ConstraintController.OnConstraintUpdatedCallback
{
    private static final String TAG = WorkLogger.createTag("SolmeTorTracker");

    private final ConstraintController[] controllers;

    private final SolmeTorCallback listener;

    private final Object lock;


    public SolmeTorTracker(final Context context, final TaskExecutor taskExecutor, final SolmeTorCallback listener) {

        // Every controller receives the application context rather than the context passed in.
        final Context appContext = context.getApplicationContext();
        this.listener = listener;

        this.controllers = new ConstraintController[] {
                new BatteryChargingConstraint(appContext, taskExecutor),
                new BatteryNotLowConstraint(appContext, taskExecutor),
                new StorageNotLowConstraint(appContext, taskExecutor),
                new NetworkConnectedConstraint(appContext, taskExecutor),
                new NetworkUnmeteredConstraint(appContext, taskExecutor),
                new NetworkNotRoamingConstraint(appContext, taskExecutor),
                new NetworkMeteredConstraint(appContext, taskExecutor)
        };

        lock = new Object();
    }

    @Override
    public void onConstraintMet(List constrainedWorkSpecIds) {
        synchronized (lock) {
            final List<String> constrainedWork = new ArrayList<>();

            // An id reported by one controller is kept only when no controller constrains it. For
            // example, if the charging constraint is met but a network constraint is not, the id
            // is dropped. The listener is called even when the filtered list is empty.
            for (final String workSpecId : (List<String>) constrainedWorkSpecIds) {

                if (areConstraintsMet(workSpecId)) {
                    WorkLogger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
                    constrainedWork.add(workSpecId);
                }
            }

            if (listener != null) {
                listener.onAllConstraintsMet(constrainedWork);
            }
        }
    }

    @Override
    public void onConstraintNotMet(List unconstrainedWorkSpecIds) {
        synchronized (lock) {
            if (listener != null) {
                // Not-met ids are forwarded without filtering, because a single constraining
                // controller is enough to block the work.
                listener.onAllConstraintsNotMet(unconstrainedWorkSpecIds);
            }
        }
    }

    public boolean areConstraintsMet(final String workSpecId) {
        synchronized (lock) {
            for (final ConstraintController controller : controllers) {
                // Stops at the first controller that constrains the id, so only that controller is
                // logged.
                if (controller.isWorkSpecConstrained(workSpecId)) {
                    WorkLogger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    public void replaceWorkSpecs(final Iterable workSpecs) {
        synchronized (lock) {
            for (final ConstraintController controller : controllers) {
                // Callbacks are detached during replacement, so no controller reports while others
                // still hold the old work specs. Reattaching them afterwards lets later changes
                // reach this tracker again.
                controller.setCallback(null);
            }
            for (final ConstraintController controller : controllers) {
                controller.replace(workSpecs);
            }
            for (final ConstraintController controller : controllers) {
                controller.setCallback(this);
            }
        }
    }

    public void reset() {
        synchronized (lock) {
            for (final ConstraintController controller : controllers) {
                controller.reset();
            }
        }
    }
}
