/*
 * Shows the stored interstitial ad on the runtime's activity when one exists. The reference is not
 * cleared, so repeat calls pass the same ad again.
 */
package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.tt.TTAdExtension;

public class ShowInterstitialFunction extends BaseFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context,args);
		
	    if (TTAdExtension.context.interstitialTTAd != null)
	    {
              TTAdExtension.context.interstitialTTAd.showInteractionExpressAd(context.getActivity());
	    }
		return null;
	}
}
