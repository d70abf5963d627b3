/*
 * Combines RequestBase and ConfigHolder into one interface and adds no members.
 */
package com.ch999.lib.evlazo.request

import base.RequestBase
import com.ch999.lib.evlazo.config.ConfigHolder

interface RequestSpec: RequestBase, ConfigHolder
