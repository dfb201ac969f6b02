package com.dorbelia.mobile.process.reconsitution;

import com.dorbelia.mobile.utility.FileUtils;

/**
 * Saves the shared data model to a file named "processDataModel".
 */
class ProcessDetailActivity2$1 implements Runnable {
    final ProcessDetailActivity2 activity;

    ProcessDetailActivity2$1(ProcessDetailActivity2 activity) {this.activity = activity;}
    @Override
    public void run() {
        // Stores the model as it stands when this runs, not as it was when the task was created.
        FileUtils.saveObject(activity.dataModel, "processDataModel");
    }
}
