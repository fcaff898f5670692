/*
 * Shows the stored full-screen video ad on the runtime's activity, then clears the reference, so
 * later calls do nothing until a new ad is stored.
 */
package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.tt.TTAdExtension;

public class ShowFullScreenVideoFunction extends BaseFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context,args);
		
	    if (TTAdExtension.context.mttFullVideoAd != null)
	    {
	    	TTAdExtension.context.mttFullVideoAd.showFullScreenVideoAd(context.getActivity());
	    	TTAdExtension.context.mttFullVideoAd = null;
	    }
		return null;
	}
}
