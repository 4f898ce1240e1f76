/*
 * Initializes Realm at app startup, then starts Koin with a single module whose factory builds
 * CatalogueViewModel from the Android context and a default Realm instance.
 */
package ere.nmodzz89.packet

import android.app.Application
import android.content.Context

import io.realm.Realm

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

class aplicatis : Application() {
    override fun onCreate() {
        super.onCreate()
        jops()
        kino()
    }
    private fun jops() {
        Realm.init(this@aplicatis)
    }
    private fun kino(){
        startKoin {
            androidContext(applicationContext)
            modules(
                module {
                    viewModel {
                        val contx: Context = get()
                        // Runs at each view model creation, after Realm.init in onCreate, so each
                        // view model receives its own default Realm instance.
                        val jopes: Realm = Realm.getDefaultInstance()
                        CatalogueViewModel(contx, jopes)
                    }
                },
            )
        }
    }
}
