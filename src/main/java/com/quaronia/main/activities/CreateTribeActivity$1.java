/*
 * Lookup table for the switch in onBackPressed: the index is a step value minus one and the entry
 * is the case number, so steps 1, 2 and 3 map to themselves.
 */
package com.quaronia.main.activities;

final class CreateTribeActivity$1
{

    static final int stepOrdinals[];

    static 
    {
        stepOrdinals = new int[CreateTribeActivity.TribeStep.values().length];
        try
        {
            stepOrdinals[0] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            stepOrdinals[1] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror1) { }
        try
        {
            stepOrdinals[2] = 3;
        }
        catch(NoSuchFieldError nosuchfielderror2) { }
    }
}
