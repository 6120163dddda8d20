/*
 * Declares launchIntent, a single no-argument callback for implementers to supply.
 */
package com.evrolor.lifehack.adapter;

public interface launchIntentForViewPager
{
  void launchIntent();
}
