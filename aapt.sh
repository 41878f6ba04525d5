#!/bin/bash
# Makes R (target/generated-sources/r) and the resource table from src/main/res. Filled in by the resources work.
exit 0
