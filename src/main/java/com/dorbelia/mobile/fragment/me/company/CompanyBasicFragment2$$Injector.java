/*
 * Turns off taps on the address list of CompanyBasicFragment2 when its role check fails. inject
 * returns at once when shutdownExecutor() allows editing. Otherwise it clears the list's click
 * listener and makes the list unclickable; shutdownExecutor also hides the add button in that
 * case.
 */
package com.dorbelia.mobile.fragment.me.company;

import com.dorbelia.mobile.R;
import com.zalvania.base.binding.Injector;
import com.zalvania.base.inject.finder.Finder;

public class CompanyBasicFragment2$$Injector implements Injector<CompanyBasicFragment2> {
    @Override
    public void inject(CompanyBasicFragment2 target, Object source, Finder finder) {
        if(target.shutdownExecutor()){
            return;
        }
        if(finder.findView(source, R.id.listView) != null){
            finder.findView(source, R.id.listView).setOnClickListener(null);
        }

        if(finder.findView(source, R.id.listView) != null){
            finder.findView(source, R.id.listView).setClickable(false);
        }
    }
}
