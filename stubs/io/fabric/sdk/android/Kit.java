// Stand-in for Fabric's SDK (not served here).
package io.fabric.sdk.android;

public abstract class Kit {
}
