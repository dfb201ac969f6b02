/*
 * Tutorial screen that marks its type as videoTutorial and reads the module name from the hosting
 * activity's intent before TutorialFragment builds the view.
 */
package com.dorbelia.mobile.fragment.me.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class VideoTutorialFragment extends TutorialFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tutorialType = "videoTutorial";
        moduleName = getActivity().getIntent().getStringExtra("moduleName");

        super.onCreateView(inflater, container, savedInstanceState);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
