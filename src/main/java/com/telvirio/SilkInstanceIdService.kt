package com.telvirio

import com.google.firebase.iid.FirebaseInstanceIdService

/**
 * Uses the default Firebase instance ID handling.
 */
internal class SilkInstanceIdService : FirebaseInstanceIdService()
