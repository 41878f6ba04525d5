/*
 * Divides by 1000 when writing and multiplies by 1000 when reading, so 1500 writes as 1 and reads
 * back as 1000.
 */
package com.quaronia.common.data.jsonconverters;

import com.bluelinelabs.logansquare.typeconverters.LongBasedTypeConverter;

public class TimestampConverter extends LongBasedTypeConverter<Long> {
    @Override
    public long convertToLong(Long object) {
        return object / 1000;
    }

    @Override
    public Long getFromLong(long longValue) {
        return longValue * 1000;
    }

}
