/*
 * Names the data source type whose values are AppConfig objects.
 */
package com.branerio.source.config

import com.branerio.source.cachesource.DataSource

interface AppConfigSource : DataSource<AppConfig>
