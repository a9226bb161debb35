package com.melletra.mobile.android_api.model.QA;

/** A work order as `api/v2/mobile/workorders/` returns it (stored locally as `room.WorkOrder`). */
public class WorkOrder {
}
