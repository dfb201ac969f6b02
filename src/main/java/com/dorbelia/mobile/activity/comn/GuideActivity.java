/*
 * Guide screen whose behaviour all comes unchanged from BaseGuideActivity.
 */
package com.dorbelia.mobile.activity.comn;

public class GuideActivity extends BaseGuideActivity {
}
