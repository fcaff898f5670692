/*
 * Hides the current banner by calling hideBanner on the shared extension context; it takes no
 * arguments and returns null.
 */
package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.tt.TTAdExtension;

public class HideBannerFunction extends BaseFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context,args);
		
		TTAdExtension.context.hideBanner();
		return null;
	}
}
