// Stands in for PayPal MECL's CheckoutButton: a plain button; what a tap does is up to its click listener.
package com.paypal.android.MECL;

import android.content.Context;
import android.widget.Button;

public class CheckoutButton extends Button {

	public CheckoutButton(Context context) {
		super(context);
		setText("Pay with PayPal");
	}

	/** The obfuscated name of the call that updates the button; the stand-in has nothing to update. */
	public void a() {
	}
}
