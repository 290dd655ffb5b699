/*
 * Kinds of outcome that a share or login attempt can report.
 */
package com.branerio.feature.sharing.shareresult

enum class ResultType {
  SUCCESS, FAILURE, CANCELED, UNDEFINED
}
