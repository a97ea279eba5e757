package obdavia.nepalfmworld;

import android.support.v4.app.ap;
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
		// When homeFragment.h() holds, tapping the bar commits a slide-animated transaction on the
		// home fragment.
		if (fragment.activity.homeFragment.h())
        {
        	ap ft = fragment.activity.mainActivity.f().a();
        	ft.a(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
            ft.b(fragment.activity.homeFragment);
            ft.a();
        }
	}
}
