// Stand-in for the Leadbolt ad controller.
package com.mymnbryrhdmits;

import android.content.Context;

public class AdController {
	public AdController(Context context, String id) {
	}

	public void loadReEngagement() {
	}
}
