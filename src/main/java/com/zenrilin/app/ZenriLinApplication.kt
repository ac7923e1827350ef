/*
 * Application subclass that adds nothing to the base class.
 */
package com.zenrilin.app

import android.app.Application

class ZenriLinApplication : Application()
