/*
 * Common key type for the asset enums in Assets, so one map type can hold each kind's paths.
 */
package com.brasaza.game.assets;

/* marker interface */
public interface AssetId
{	
	public String toString();
	public boolean equals(Object anotherAssetId);
}
