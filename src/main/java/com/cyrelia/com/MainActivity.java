/*
 * Android entry activity that hosts the Capacitor web bridge without customization.
 */
package com.cyrelia.com;

import com.getcapacitor.BridgeActivity;

/**
 * Empty body keeps BridgeActivity's default behavior entirely.
 */
public class MainActivity extends BridgeActivity {}
