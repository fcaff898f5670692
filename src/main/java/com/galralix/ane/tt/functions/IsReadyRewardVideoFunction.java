/*
 * Returns the shared context's rewardVideoReady flag as a runtime Boolean, or null when the value
 * cannot be created on the calling thread.
 */
package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.galralix.ane.tt.TTAdExtension;

public class IsReadyRewardVideoFunction extends BaseFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context,args);
		
		try {
			return FREObject.newObject(TTAdExtension.context.rewardVideoReady);
		} catch (FREWrongThreadException e) {
			return null;
		}
	}
}
