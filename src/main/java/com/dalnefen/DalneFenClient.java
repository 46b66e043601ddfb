/*
 * Client entry point for the mod; its client setup hook is empty, so it adds nothing.
 */
package com.dalnefen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DalneFenClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
