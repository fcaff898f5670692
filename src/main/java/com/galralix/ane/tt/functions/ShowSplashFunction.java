/*
 * Starts SplashActivity on top of the runtime's activity, passing the stored splash id, the
 * template flag and the template view size as intent extras. When no splash id is stored, nothing
 * is launched and null is returned.
 */
package com.galralix.ane.tt.functions;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.tt.SplashActivity;
import com.galralix.ane.tt.TTAdExtension;

public class ShowSplashFunction extends BaseFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context,args);
		
		String splashId = TTAdExtension.context.getSplashId();
		if (splashId == null)
		{
			return null;
		}
		
        // args[1] and args[2] are the express view size, narrowed from double to float extras that
        // SplashActivity reads back as floats.
        boolean isExpress = getBooleanFromFREObject(args[0]); // 是否以模板形式展示
        float expressViewWidth = (float) getDoubleFromFREObject(args[1]);
        float expressViewHeight = (float) getDoubleFromFREObject(args[2]);
        
        Intent i = new Intent(activity, SplashActivity.class);
        i.putExtra("splashID", splashId);
        i.putExtra("isExpress", isExpress);
        i.putExtra("expressViewWidth", expressViewWidth);
        i.putExtra("expressViewHeight", expressViewHeight);
        
        // startActivity only queues the launch; the splash ad is loaded and shown in
        // SplashActivity, not in this call.
        activity.startActivity(i);
		return null;
	}
}
