package app

import android.app.Application

/** The application base that MmDriverApp builds on. */
open class BaseApplication : Application()
