package app.support

import androidx.sqlite.db.SupportSQLiteOpenHelper

/** AndroidX sqlite's open-helper factory under the name the app calls it by. */
interface OpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    fun createHelper(config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper

    /**
     * The platform calls create; implementers write only createHelper, which create forwards to.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper = createHelper(configuration)
}
