/*
 * Lets LoganSquare read and write PasterPackageType JSON fields as their string values.
 */
package com.quaronia.main.videoeditor.bean

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter

internal class PasterPackageTypeConverter : StringBasedTypeConverter<PasterPackageType>() {
    /**
     * Starts from NORMAL so that an exception during lookup still yields a usable value; the
     * exception is printed, not rethrown.
     */
    override fun getFromString(string: String?): PasterPackageType {
        var result = PasterPackageType.NORMAL
        try {
            result = PasterPackageType.fromValue(string)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    override fun convertToString(type: PasterPackageType): String {
        return type.value
    }
}
