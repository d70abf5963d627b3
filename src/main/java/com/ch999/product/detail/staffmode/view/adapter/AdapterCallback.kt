package com.ch999.product.detail.staffmode.view.adapter

/**
 * What the staff-mode list's host gives its row providers. A host that also implements
 * ProductCallback gets the rows' tag and collapse clicks.
 */
interface AdapterCallback
