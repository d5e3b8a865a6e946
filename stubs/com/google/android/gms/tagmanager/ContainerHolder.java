// Stand-in for Google Tag Manager's ContainerHolder (com.google.android.gms.tagmanager); only the
// type is used, to hold a container.
package com.google.android.gms.tagmanager;

/**
 * Declares no methods, unlike the real interface, which offers getContainer and refresh.
 */
public interface ContainerHolder {
}
