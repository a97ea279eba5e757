/*
 * Click handler on the small player bar that brings the home fragment back into view when it is
 * hidden, sliding it in from the top.
 */
package obdavia.nepalfmworld;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

class HidePlayerListener implements View.OnClickListener
{
	final PlayerFragment fragment;
	HidePlayerListener(PlayerFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v)
	{
		// When homeFragment.isHidden() holds, tapping the bar commits a slide-animated transaction on the
		// home fragment.
		if (fragment.activity.homeFragment.isHidden())
        {
        	FragmentTransaction ft = fragment.activity.mainActivity.getSupportFragmentManager().beginTransaction();
        	// The animations must be set before show, because a transaction applies them only to
        	// operations added after the call.
        	ft.setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
            ft.show(fragment.activity.homeFragment);
            ft.commit();
        }
	}
}
