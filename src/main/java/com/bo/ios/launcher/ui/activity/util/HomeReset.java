/*
 * Declares HomeReset as a BaseTask subclass that adds no members of its own.
 */
package com.bo.ios.launcher.ui.activity.util;

import base.BaseTask;

public class HomeReset extends BaseTask {}
