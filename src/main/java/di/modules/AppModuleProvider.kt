/*
 * Implements ModuleProvider around the Application and adds no members of its own.
 */
package di.modules

import android.app.Application
import app.nordavio.di.ModuleProvider

class AppModuleProvider(private val context : Application) : ModuleProvider{

    companion object
}
