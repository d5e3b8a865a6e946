/*
 * Keeps a single Tag Manager ContainerHolder in a static field, replaced on each set call.
 */
package com.alretia.android.share;

import com.google.android.gms.tagmanager.ContainerHolder;

public class ContainerStore {
    private static ContainerHolder containerHolder;

    public static void setContainerHolder(ContainerHolder containerHolder) {
        ContainerStore.containerHolder = containerHolder;
    }
}
