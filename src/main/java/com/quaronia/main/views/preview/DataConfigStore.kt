/*
 * Keeps one static DataConfig: saving replaces it, clearing nulls it, and the preview screen reads
 * it when created.
 */
package com.quaronia.main.views.preview

class DataConfigStore {
    companion object {
        var config: DataConfig? = null

        @JvmStatic
        fun getSavedConfig() : DataConfig? {
            return config
        }
        @JvmStatic
        fun saveConfig(value: DataConfig) {
            config = value
        }
        @JvmStatic
        fun clearConfig() {
            config = null
        }
    }

}
